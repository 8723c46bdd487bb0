// Stand-in for Pixelmon (host): the path of a YAML config file, relative to the game directory.
package com.pixelmonmod.pixelmon.api.config.api.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConfigPath {
    String value();
}
