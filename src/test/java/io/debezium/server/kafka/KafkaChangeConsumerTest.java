/*
 * Runs the server with the Kafka sink and reads the topic back with a plain consumer, checking
 * that three appended source lines arrive in order as JSON strings. The consumer is opened in the
 * same try as the server, so both are closed at the end, the server by SIGTERM.
 */
package io.debezium.server.kafka;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.Test;

import io.debezium.server.ServerProcess;

/**
 * Needs a Kafka broker on localhost:9092.
 */
public class KafkaChangeConsumerTest {

    private static final String BOOTSTRAP_SERVERS = "localhost:9092";

    @Test
    public void linesArriveInTheTopic() throws Exception {
        // A timestamped topic, which is also the group id, means records and committed offsets
        // from earlier runs are not seen.
        final String topic = "lines-" + System.currentTimeMillis();
        // With earliest reset, the new group starts at the topic's first record, so subscribing
        // after the lines are appended still reads all of them.
        final Map<String, Object> consumerConfig = Map.of(
                ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, BOOTSTRAP_SERVERS,
                ConsumerConfig.GROUP_ID_CONFIG, topic,
                ConsumerConfig.AUTO_OFFSET_RESET_CONFIG, "earliest");
        try (ServerProcess server = new ServerProcess("kafka", topic);
                KafkaConsumer<String, String> consumer = new KafkaConsumer<>(consumerConfig, new StringDeserializer(), new StringDeserializer())) {
            // Settings must be added before start, because start turns them into the process's -D
            // arguments; anything set afterwards has no effect.
            server.set("debezium.sink.kafka.producer.bootstrap.servers", BOOTSTRAP_SERVERS)
                    .set("debezium.sink.kafka.producer.key.serializer", StringSerializer.class.getName())
                    .set("debezium.sink.kafka.producer.value.serializer", StringSerializer.class.getName())
                    .start();
            server.append("a", "b", "c");
            consumer.subscribe(List.of(topic));
            final List<String> values = new ArrayList<>();
            server.await(() -> {
                // Each await check polls for up to half a second and adds what it gets; the list
                // is never cleared, so values holds every record seen so far.
                consumer.poll(Duration.ofMillis(500)).forEach(record -> values.add(record.value()));
                return values.size() >= 3;
            }, 60, "three records on topic " + topic);
            assertEquals(List.of("\"a\"", "\"b\"", "\"c\""), values);
        }
    }
}
