// Stand-in for Pixelmon (host): the base of a YAML config.
package com.pixelmonmod.pixelmon.api.config.api.yaml;

public abstract class AbstractYamlConfig {
}
