/*
 * Follows the connector through two volatile flags that the engine's callbacks update and the
 * health check reads. live becomes true only when a task starts. It is cleared on task stop, on
 * connector stop and on engine completion. failed is written only by the completion callback.
 * DebeziumServer registers the single instance as both connector and completion callback, and
 * reads failed() after the engine's run ends to pick the exit code.
 */
package io.debezium.server;

import javax.inject.Singleton;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Liveness;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.debezium.engine.DebeziumEngine;

/**
 * Follows the connector through the engine's callbacks and reports it as the liveness check: UP while it runs.
 */
@Liveness
@Singleton
public class ConnectorLifecycle implements HealthCheck, DebeziumEngine.ConnectorCallback, DebeziumEngine.CompletionCallback {

    private static final Logger LOGGER = LoggerFactory.getLogger(ConnectorLifecycle.class);

    /**
     * volatile because the engine thread writes these flags while health checks read them from
     * other threads.
     */
    private volatile boolean live = false;
    private volatile boolean failed = false;

    @Override
    public void connectorStarted() {
        LOGGER.info("Connector started");
    }

    @Override
    public void taskStarted() {
        LOGGER.info("Connector task started");
        live = true;
    }

    @Override
    public void taskStopped() {
        LOGGER.info("Connector task stopped");
        live = false;
    }

    @Override
    public void connectorStopped() {
        LOGGER.info("Connector stopped");
        live = false;
    }

    @Override
    public void handle(boolean success, String message, Throwable error) {
        live = false;
        // Each completion call overwrites the flag, so only the most recent outcome is reported.
        failed = !success;
        if (success) {
            LOGGER.info("Engine completed: {}", message);
        }
        else {
            LOGGER.error("Engine failed: {}", message, error);
        }
    }

    boolean failed() {
        return failed;
    }

    @Override
    public HealthCheckResponse call() {
        // UP while live is true and DOWN otherwise, including before the first task has started.
        return HealthCheckResponse.named("debezium").status(live).build();
    }
}
