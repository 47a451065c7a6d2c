/*
 * Empty marker interface; it declares no members.
 */
package car.api.model

interface CarModelMarker
