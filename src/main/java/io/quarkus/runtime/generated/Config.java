/*
 * Holds config roots in static fields filled by two calls. createConfig installs a configuration
 * built for normal launch mode and fills the build-time roots. readConfig fills the runtime roots
 * and adjusts two values. ApplicationImpl calls createConfig from its static initializer and
 * readConfig at start, so the build-time fields are set before the runtime ones.
 */
package io.quarkus.runtime.generated;

import io.quarkus.logging.json.runtime.JsonConfig;
import io.quarkus.logging.json.runtime.JsonConfig$$accessor;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * The config roots the recorded steps read, filled from the running configuration and the roots' defaults.
 */
public class Config {

    /**
     * volatile, so roots written during startup are visible to other threads that read them later.
     */
    public static volatile HttpBuildTimeConfig HttpBuildTimeConfig;
    public static volatile LogBuildTimeConfig LogBuildTimeConfig;
    public static volatile LiveReloadConfig LiveReloadConfig_2;
    public static volatile HttpConfiguration HttpConfiguration_2;
    public static volatile LogConfig LogConfig;
    public static volatile ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static volatile ThreadPoolConfig ThreadPoolConfig;
    public static volatile ShutdownConfig ShutdownConfig;
    public static volatile VertxConfiguration VertxConfiguration;
    public static volatile JsonConfig JsonConfig_2;

    public static void createConfig() {
        // Installs the configuration before any root is instantiated from it.
        QuarkusConfigFactory.setConfig(ConfigUtils.configBuilder(true, LaunchMode.NORMAL).build());
        // Each root is created by its no-arg constructor and then filled by ConfigInstantiator.
        HttpBuildTimeConfig = ConfigInstantiator.handleObject(HttpBuildTimeConfig::new);
        LogBuildTimeConfig = ConfigInstantiator.handleObject(LogBuildTimeConfig::new);
        LiveReloadConfig_2 = ConfigInstantiator.handleObject(LiveReloadConfig::new);
    }

    public static void readConfig() {
        HttpConfiguration_2 = ConfigInstantiator.handleObject(HttpConfiguration::new);
        if (HttpConfiguration_2.host == null) {
            HttpConfiguration_2.host = "0.0.0.0";
        }
        LogConfig = ConfigInstantiator.handleObject(LogConfig::new);
        ConsoleRuntimeConfig = ConfigInstantiator.handleObject(ConsoleRuntimeConfig::new);
        ThreadPoolConfig = ConfigInstantiator.handleObject(ThreadPoolConfig::new);
        ShutdownConfig = ConfigInstantiator.handleObject(ShutdownConfig::new);
        VertxConfiguration = ConfigInstantiator.handleObject(VertxConfiguration::new);
        JsonConfig_2 = ConfigInstantiator.handleObject(JsonConfig::new);
        // The JSON flag is set from quarkus.log.console.json after the root is built, and defaults
        // to true when that property is absent.
        JsonConfig$$accessor.set_enable(JsonConfig_2,
                ConfigProvider.getConfig().getOptionalValue("quarkus.log.console.json", Boolean.class).orElse(true));
    }
}
