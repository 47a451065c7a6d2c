/*
 * Event holding one integer progress value; being a data class, instances with equal values
 * compare equal.
 */
package car.api.event

data class RemoteMediaProgressChangeEvent(
    val progressSec: Int
) {
}
