// Stand-in for Pixelmon's repackaged Configurate (host): marks a class whose fields are config settings.
package info.pixelmon.repack.org.spongepowered.objectmapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConfigSerializable {
}
