/*
 * Runs the Pub/Sub sink twice, with message ordering on and then off, each time with a fresh
 * topic. Each run checks the receiving side's file for three lines carrying the full topic path,
 * the ordering key and the JSON value.
 */
package io.debezium.server.pubsub;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import io.debezium.server.ServerProcess;

/**
 * Needs the Pub/Sub stand-in (stubs/servers/io/debezium/stubs/PubSubServer.java) on localhost:8085, run from the project directory.
 */
public class PubSubChangeConsumerTest {

    private static final Path RECEIVED = Path.of("stubs/target/pubsub-received.txt");

    @Test
    public void publishesValuesInOrderWithOrderingKeyOnlyWhenOrderingEnabled() throws Exception {
        for (boolean ordering : new boolean[]{ true, false }) {
            final String topic = "testc.inventory." + UUID.randomUUID();
            try (ServerProcess server = new ServerProcess("pubsub", topic)
                    .set("debezium.sink.pubsub.project.id", "test-project")
                    .set("debezium.sink.pubsub.address", "localhost:8085")
                    .set("debezium.sink.pubsub.ordering.enabled", String.valueOf(ordering))
                    .start()) {
                server.append("a", "b", "c");
                // Each expected line is the topic path, a tab, the ordering key, a tab and the
                // value. With ordering on, the key is default and a line reads
                // projects/test-project/topics/T, tab, default, tab, "a"; with ordering off, the
                // key part is empty.
                final String prefix = "projects/test-project/topics/" + topic + "\t" + (ordering ? "default" : "") + "\t";
                server.await(() -> ServerProcess.received(RECEIVED, "/topics/" + topic + "\t").size() >= 3, 60, "three messages on " + topic);
                // without an ordering key Pub/Sub keeps no order
                final List<String> received = ServerProcess.received(RECEIVED, "/topics/" + topic + "\t");
                // Sorting the unordered case gives the expected list because the three lines share
                // one prefix and differ only in their values, which sort as "a", "b", "c".
                assertEquals(List.of(prefix + "\"a\"", prefix + "\"b\"", prefix + "\"c\""),
                        ordering ? received : received.stream().sorted().collect(Collectors.toList()));
            }
        }
    }
}
