/*
 * Empty class with no members.
 */
package car.api.event

class CarEventBase {
}
