/*
 * Publishes three appended lines through the NATS Streaming sink and checks, in the file the
 * receiving process writes, that they arrived on this run's subject in order as JSON strings.
 * Lines are matched by the subject followed by a tab, the format in which that process records
 * each message.
 */
package io.debezium.server.nats.streaming;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import io.debezium.server.ServerProcess;

/**
 * Needs nats-server on localhost:4222 and the NATS Streaming stand-in (stubs/servers/io/debezium/stubs/NatsStreamingServer.java)
 * for cluster 'debezium' on it, run from the project directory.
 */
public class NatsStreamingChangeConsumerTest {

    private static final Path RECEIVED = Path.of("stubs/target/nats-streaming-received.txt");

    @Test
    public void publishesValuesToSubjectInOrder() throws Exception {
        // A random subject suffix keeps this run's lines apart from any others in the received
        // file.
        final String subject = "testc.inventory." + UUID.randomUUID();
        try (ServerProcess server = new ServerProcess("nats-streaming", subject)
                .set("debezium.sink.nats-streaming.url", "nats://localhost:4222")
                .set("debezium.sink.nats-streaming.cluster.id", "debezium")
                .set("debezium.sink.nats-streaming.client.id", "debezium-test")
                .start()) {
            server.append("a", "b", "c");
            server.await(() -> ServerProcess.received(RECEIVED, subject + "\t").size() >= 3, 60, "three messages on " + subject);
            assertEquals(List.of(subject + "\t\"a\"", subject + "\t\"b\"", subject + "\t\"c\""), ServerProcess.received(RECEIVED, subject + "\t"));
        }
    }
}
