package car.api.model;

/**
 * Empty final class with no members; nothing in this file reads or builds it.
 */
public final class ApiModel {
}
