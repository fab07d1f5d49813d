/*
 * Checks two ways the server process fails: an unknown sink name, and a connector class that
 * cannot be loaded. Each test starts a ServerProcess with two arguments, waits for it to exit and
 * reads its log. The second test also runs a DebeziumEngine in this JVM, with one
 * ConnectorLifecycle serving as both callbacks, and reads the resulting health status.
 */
package io.debezium.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.eclipse.microprofile.health.HealthCheckResponse;
import org.junit.jupiter.api.Test;

import io.debezium.engine.DebeziumEngine;
import io.debezium.engine.format.Json;

public class DebeziumServerTest {

    /**
     * Names a connector class that is not on the class path, so loading it fails with
     * ClassNotFoundException.
     */
    private static final String MISSING_CONNECTOR = "io.example.NoSuchConnector";

    @Test
    public void unknownSinkTypeEndsServerWithError() throws Exception {
        try (ServerProcess server = new ServerProcess("no-such-sink", "lines").start()) {
            assertNotEquals(0, server.awaitExit());
            // The full log is passed as the failure message, so a failing run shows what the
            // server printed.
            assertTrue(server.log().contains("No Debezium consumer named 'no-such-sink' is available"), server.log());
        }
    }

    @Test
    public void failedConnectorTurnsLivenessDownAndEndsServer() throws Exception {
        // The Kafka producer settings make the sink configuration complete, so the failure comes
        // from the connector class.
        try (ServerProcess server = new ServerProcess("kafka", "lines")
                .set("debezium.source.connector.class", MISSING_CONNECTOR)
                .set("debezium.sink.kafka.producer.bootstrap.servers", "localhost:9092")
                .set("debezium.sink.kafka.producer.key.serializer", "org.apache.kafka.common.serialization.StringSerializer")
                .set("debezium.sink.kafka.producer.value.serializer", "org.apache.kafka.common.serialization.StringSerializer")
                .start()) {
            assertNotEquals(0, server.awaitExit());
            assertTrue(server.log().contains("Engine failed"), server.log());
            assertTrue(server.log().contains("java.lang.ClassNotFoundException: " + MISSING_CONNECTOR), server.log());
        }

        // The process ends as soon as the connector fails, so the check is asked directly, wired as DebeziumServer wires it.
        final ConnectorLifecycle health = new ConnectorLifecycle();
        health.taskStarted();
        final Properties config = new Properties();
        config.setProperty("connector.class", MISSING_CONNECTOR);
        // run executes the engine on this thread, so the assertion below sees the callbacks'
        // effects after the connector fails.
        DebeziumEngine.create(Json.class)
                .using(config)
                .using((DebeziumEngine.ConnectorCallback) health)
                .using((DebeziumEngine.CompletionCallback) health)
                .notifying((records, committer) -> {
                })
                .build()
                .run();
        assertEquals(HealthCheckResponse.Status.DOWN, health.call().getStatus());
    }
}
