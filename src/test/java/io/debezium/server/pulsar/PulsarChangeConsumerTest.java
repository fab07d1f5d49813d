/*
 * Runs the server with the Pulsar sink and reads the topic through a subscription made before the
 * server starts. It checks that three appended lines arrive in order, each with the key default
 * and a JSON string value.
 */
package io.debezium.server.pulsar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.pulsar.client.api.Consumer;
import org.apache.pulsar.client.api.Message;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.Schema;
import org.apache.pulsar.client.api.SubscriptionInitialPosition;
import org.junit.jupiter.api.Test;

import io.debezium.server.ServerProcess;

/**
 * Needs Pulsar standalone on localhost:6650.
 */
public class PulsarChangeConsumerTest {

    private static final String SERVICE_URL = "pulsar://localhost:6650";

    @Test
    public void linesArriveInTheTopic() throws Exception {
        final String topic = "lines-" + System.currentTimeMillis();
        // The consumer subscribes at the earliest position before the server produces anything, so
        // no message sent to the topic is missed.
        try (ServerProcess server = new ServerProcess("pulsar", topic);
                PulsarClient client = PulsarClient.builder().serviceUrl(SERVICE_URL).build();
                Consumer<String> consumer = client.newConsumer(Schema.STRING).topic(topic).subscriptionName("test")
                        .subscriptionInitialPosition(SubscriptionInitialPosition.Earliest).subscribe()) {
            // Settings take effect only when start builds the command line, so the service URL is
            // set in the same chain just before start.
            server.set("debezium.sink.pulsar.client.serviceUrl", SERVICE_URL).start();
            server.append("a", "b", "c");
            final List<String> received = new ArrayList<>();
            server.await(() -> {
                try {
                    // receive waits up to half a second and returns null on timeout. Its checked
                    // exceptions are wrapped because the BooleanSupplier cannot throw them.
                    final Message<String> message = consumer.receive(500, TimeUnit.MILLISECONDS);
                    if (message != null) {
                        // Key and value are joined as key=value, so the first message reads
                        // default="a".
                        received.add(message.getKey() + "=" + message.getValue());
                    }
                }
                catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return received.size() >= 3;
            }, 60, "three messages on topic " + topic);
            assertEquals(List.of("default=\"a\"", "default=\"b\"", "default=\"c\""), received);
        }
    }
}
