package car.api;

/**
 * Marks the services that module "L5_car" provides. The router's module table (ServiceMap) is keyed
 * by this type's name, so a lookup by it tells which module to load.
 */
public interface CarDetailServiceModule {
}
