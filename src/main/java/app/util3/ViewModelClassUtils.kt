/*
 * Returns the class given as the second type argument of the object's directly parameterized
 * generic superclass, found by reflection.
 */
package app.util3

import java.lang.reflect.ParameterizedType

object ViewModelClassUtils {
  fun getViewModelClass(obj: Any): Class<*> {
    val any = obj.javaClass.genericSuperclass
    return (any as ParameterizedType).actualTypeArguments[1] as Class<*>
  }
}
