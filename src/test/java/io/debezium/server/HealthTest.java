/*
 * Starts the server with a Redis sink and JSON console logging, checks every health endpoint over
 * HTTP while it runs, and then inspects the exit code and the captured log. The exit and log
 * checks sit after the try block because only its close sends SIGTERM and waits for the process to
 * end.
 */
package io.debezium.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Needs Redis on localhost:6379.
 */
public class HealthTest {

    @Test
    public void startServesHealthChecksLogsJsonAndStopsOnSigterm() throws Exception {
        final ServerProcess server = new ServerProcess("redis", "lines")
                .set("debezium.sink.redis.address", "localhost:6379")
                .set("quarkus.log.console.json", "true");
        try (server) {
            // The endpoints are queried only after the connector task has logged its start, so
            // readiness is not checked during startup.
            server.start().awaitLog("Connector task started");
            // A one-element array is used as an out parameter: ServerProcess.get puts the response
            // or error body in body[0].
            final String[] body = new String[1];
            for (String path : new String[]{ "/q/health", "/q/health/live", "/q/health/ready", "/q/health/started", "/q/health/well",
                    "/q/health/group" }) {
                assertEquals(200, ServerProcess.get(path, body), path);
                assertTrue(body[0].trim().startsWith("{") && body[0].contains("\"status\": \"UP\""), path + ": " + body[0]);
            }
            ServerProcess.get("/q/health/live", body);
            assertTrue(body[0].contains("\"name\": \"debezium\""), body[0]);
            assertEquals(404, ServerProcess.get("/no-such-path", null));
        }
        // 143 is 128 plus signal 15, the usual exit code of a JVM ended by SIGTERM.
        assertEquals(143, server.exitCode());
        final String log = server.log();
        assertTrue(log.contains("Engine stopped") && log.contains("Consumer destroyed"), log);
        // Because ServerProcess merges stderr into the log, every line the process wrote must be a
        // single JSON object.
        for (String line : log.split("\n")) {
            assertTrue(line.startsWith("{") && line.endsWith("}"), "not a JSON object: " + line);
        }
    }
}
