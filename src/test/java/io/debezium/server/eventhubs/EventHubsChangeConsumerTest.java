/*
 * Runs the server with the Event Hubs sink against a local endpoint, appends three lines to the
 * source file, waits until the receiving side's file has three lines for this test's hub, and then
 * checks their order and payloads. The trust store settings let the sink's TLS connection accept
 * the local certificate.
 */
package io.debezium.server.eventhubs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import io.debezium.server.ServerProcess;

/**
 * Needs the Event Hubs stand-in (stubs/servers/io/debezium/stubs/EventHubsServer.java) on localhost:5671 with the
 * certificate in stubs/target/eventhubs.p12, run from the project directory.
 */
public class EventHubsChangeConsumerTest {

    private static final Path RECEIVED = Path.of("stubs/target/eventhubs-received.txt");

    @Test
    public void sendsValuesToHubInOrder() throws Exception {
        // A random hub name keeps this run's lines apart from any others in the received file,
        // since each line starts with the hub and a tab.
        final String hub = "hub-" + UUID.randomUUID();
        try (ServerProcess server = new ServerProcess("eventhubs", "testc.inventory.customers")
                .set("debezium.sink.eventhubs.connectionstring", "Endpoint=sb://localhost/;SharedAccessKeyName=test;SharedAccessKey=test")
                .set("debezium.sink.eventhubs.hubname", hub)
                .set("javax.net.ssl.trustStore", "stubs/target/eventhubs.p12")
                .set("javax.net.ssl.trustStorePassword", "changeit")
                .start()) {
            server.append("a", "b", "c");
            server.await(() -> ServerProcess.received(RECEIVED, hub + "\t").size() >= 3, 60, "three events on " + hub);
            // Each value arrives as JSON text, so the source line a is recorded as "a" after the
            // tab.
            assertEquals(List.of(hub + "\t\"a\"", hub + "\t\"b\"", hub + "\t\"c\""), ServerProcess.received(RECEIVED, hub + "\t"));
        }
    }
}
