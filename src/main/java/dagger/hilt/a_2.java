package dagger.hilt;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import javax.annotation.Nonnull;

public final class a_2 {
   @Nonnull
   public static <T> T ʻ(Object component, Class<T> type) {
      if (component instanceof GeneratedComponent) {
         // The cast throws ClassCastException if the component is not an instance of the requested
         // type.
         return (T)type.cast(component);
      } else if (component instanceof GeneratedComponentManager) {
         return ʻ(((GeneratedComponentManager)component).generatedComponent(), type);
      } else {
         StringBuilder message = new StringBuilder();
         message.append("Given component holder ");
         // A null component reaches this branch and throws NullPointerException here, not
         // IllegalStateException.
         message.append(component.getClass());
         message.append(" does not implement ");
         message.append(GeneratedComponent.class);
         message.append(" or ");
         message.append(GeneratedComponentManager.class);
         throw new IllegalStateException(message.toString());
      }
   }
}
