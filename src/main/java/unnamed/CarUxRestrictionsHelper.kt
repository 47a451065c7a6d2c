/*
 * Connects by reflection to the Android Automotive car service, finds its UX restrictions manager
 * and reports through a callback whether any driving restriction is active. The connect method
 * creates the car object, tries several service names for the manager, registers a dynamic proxy
 * as its listener and then reads the current state once. The car, manager and proxy are kept in
 * shared fields so that disconnect can later unregister that same proxy and close the car
 * connection. Every failure is logged or swallowed, so on devices without the android.car classes
 * connect only logs and returns.
 */
package unnamed

import android.content.Context
import com.tencent.news.car.utils.CarLog
import com.tencent.qmethod.pandoraex.monitor.o
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object CarUxRestrictionsHelper {
    private var car: Any? = null
    private var carUxRestrictionsManager: Any? = null
    /**
     * The same proxy instance must be handed back to unregisterListener, so it is kept after
     * registration.
     */
    private var listenerProxy: Any? = null

    fun connect(context: Context, onRestrictionChanged: (Boolean) -> Unit) {
        try {
            val carClass = Class.forName("android.car.Car")
            val createCarMethod = carClass.getMethod("createCar", Context::class.java)
            // If android.car is absent, Class.forName above throws and the outer catch logs it.
            val carObj = o.ʻ(createCarMethod, null, context.applicationContext)
            if (carObj == null) {
                CarLog.logInfo("CarUxRestrictions", "Car.createCar 返回 null")
                return
            }
            car = carObj

            val getCarManagerMethod = carClass.getMethod(
                "getCarManager",
                String::class.java
            )
            
            // 依次尝试可能的服务名
            val possibleKeys = arrayOf("ux_restriction", "uxrestriction")
            
            // The keys are tried in order, and the loop stops at the first one that yields a
            // non-null manager.
            for (key in possibleKeys) {
                carUxRestrictionsManager = o.ʻ(getCarManagerMethod, car, key)
                if (carUxRestrictionsManager != null) break
            }

            if (carUxRestrictionsManager == null) {
                try {
                    // 尝试获取常量作为服务名
                    val field = carClass.getField("CAR_UX_RESTRICTION_SERVICE")
                    // The constant is static, so get receives null as its receiver.
                    val key = field.get(null) as String
                    carUxRestrictionsManager = o.ʻ(getCarManagerMethod, car, key)
                } catch (_: Exception) {}
            }

            if (carUxRestrictionsManager == null) {
                CarLog.logInfo("CarUxRestrictions", "所有尝试均未能获取 uxrManager")
                return
            }

            val uxrClass = carUxRestrictionsManager!!.javaClass

            // The dollar sign is the binary name separator for the nested listener interface.
            val listenerInterface = Class.forName("android.car.drivingstate.CarUxRestrictionsManager\$OnUxRestrictionsChangedListener")
            // The handler acts only on onUxRestrictionsChanged and answers hashCode, equals and
            // toString itself, so identity checks on the proxy behave like those on an ordinary
            // object.
            listenerProxy = Proxy.newProxyInstance(
                listenerInterface.classLoader,
                arrayOf(listenerInterface)
            ) { proxy: Any, method: Method, args: Array<out Any?>? ->
                when (method.name) {
                    "onUxRestrictionsChanged" -> {
                        try {
                            val restrictionObj = args!![0]!!
                            val restrictionClass = restrictionObj.javaClass
                            val getActiveMethod = restrictionClass.getMethod("getActiveRestrictions")
                            // A non-zero bitmask counts as restricted: 0 gives false, while any
                            // set bit such as 4 gives true.
                            val active = o.ʻ(getActiveMethod, restrictionObj) as Int
                            onRestrictionChanged(active != 0)
                        } catch (e: Exception) {
                            CarLog.logInfo("CarUxRestrictions", "解析回调数据异常: ${e.message}")
                        }
                        // The listener method returns nothing, so null is returned.
                        null
                    }
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args?.get(0)
                    "toString" -> "CarUxRestrictionsProxy"
                    else -> null
                }
            }

            val registerMethod = uxrClass.getMethod(
                "registerListener",
                listenerInterface
            )
            o.ʻ(registerMethod, carUxRestrictionsManager, listenerProxy)

            // The initial state is read after registration so the caller gets a value without
            // waiting for a change, and a failure here leaves the listener in place.
            try {
                val getCurrentMethod = uxrClass.getMethod("getCurrentCarUxRestrictions")
                val current = o.ʻ(getCurrentMethod, carUxRestrictionsManager)
                if (current != null) {
                    val currentClass = current.javaClass
                    val getActiveMethod = currentClass.getMethod("getActiveRestrictions")
                    val active = o.ʻ(getActiveMethod, current) as Int
                    onRestrictionChanged(active != 0)
                }
            } catch (_: Exception) {}
        } catch (e: Exception) {
            // The cause's message is preferred, with the exception's own message as a fallback.
            val message = e.cause?.message ?: e.message
            CarLog.logInfo("CarUxRestrictions", "UXR 启动失败，非AAOS车机可忽略: $message")
        }
    }

    fun disconnect() {
        try {
            if (carUxRestrictionsManager != null && listenerProxy != null) {
                val clazz = carUxRestrictionsManager!!.javaClass
                // unregisterListener 可能不带参数或带参数
                val unregisterMethod = clazz.methods.firstOrNull { m -> m.name == "unregisterListener" }
                unregisterMethod?.let { m ->
                    if (m.parameterTypes.isEmpty()) {
                        o.ʻ(m, carUxRestrictionsManager)
                    } else {
                        o.ʻ(m, carUxRestrictionsManager, listenerProxy)
                    }
                }
            }
            
            car?.let {
                val clazz = it.javaClass
                val disconnectMethod = clazz.getMethod("disconnect")
                if (disconnectMethod != null) {
                    o.ʻ(disconnectMethod, car)
                }
            }
            // These are cleared only when every earlier step succeeds; an exception leaves them
            // set.
            carUxRestrictionsManager = null
            listenerProxy = null
        } catch (_: Exception) {
        }
    }
}
