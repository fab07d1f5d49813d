/*
 * Tests the Redis stream sink in three ways. First, end to end through the server process, reading
 * the stream back with Jedis. Second, directly, by calling the consumer's handleBatch with
 * hand-built events and a committer that records its calls. Third, by starting the server at an
 * unreachable address and expecting it to exit. The direct test injects the test's own Jedis
 * connection, so the consumer writes to the same Redis the assertions read.
 */
package io.debezium.server.redis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.enterprise.inject.Instance;

import org.junit.jupiter.api.Test;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine.RecordCommitter;
import io.debezium.server.ServerProcess;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.StreamEntry;

/**
 * Needs a Redis server on localhost:6379.
 */
public class RedisStreamChangeConsumerTest {

    private static final String ADDRESS = "localhost:6379";

    @Test
    public void linesArriveInTheStream() throws Exception {
        final String stream = "lines-" + System.currentTimeMillis();
        try (ServerProcess server = new ServerProcess("redis", stream); Jedis jedis = new Jedis("localhost", 6379)) {
            server.set("debezium.sink.redis.address", ADDRESS).start();
            server.append("a", "b", "c");
            // The test waits for a length of exactly 3; the timestamped stream name keeps entries
            // from earlier runs out of this stream.
            server.await(() -> jedis.xlen(stream) == 3, 60, "three entries in stream " + stream);
            // Null start and end ask XRANGE for the whole stream, capped at 10 entries. Each
            // entry's fields map the event key to its value, and the key is default for file
            // source lines.
            final List<Map<String, String>> entries = jedis.xrange(stream, null, null, 10).stream()
                    .map(StreamEntry::getFields)
                    .collect(Collectors.toList());
            assertEquals(List.of(Map.of("default", "\"a\""), Map.of("default", "\"b\""), Map.of("default", "\"c\"")), entries);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nullValueIsAddedAndTheBatchCommitted() throws Exception {
        final String stream = "tombstones-" + System.currentTimeMillis();
        try (Jedis jedis = new Jedis("localhost", 6379)) {
            final RedisStreamChangeConsumer consumer = new RedisStreamChangeConsumer();
            // The proxy answers isResolvable with true and any other Instance call, such as get,
            // with the test's Jedis, so the consumer sees a resolvable custom client that is this
            // connection.
            consumer.customClient = (Instance<Jedis>) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ Instance.class },
                    (proxy, method, args) -> method.getName().equals("isResolvable") ? (Object) true : jedis);
            consumer.connect();
            final List<String> committed = new ArrayList<>();
            // One batch holds two events for the same key: a tombstone with a null value, then an
            // update. The committer records what the consumer reports for each.
            consumer.handleBatch(List.of(event(stream, "\"k\"", null), event(stream, "\"k\"", "\"after\"")), new RecordCommitter<>() {
                @Override
                public void markProcessed(ChangeEvent<Object, Object> record) {
                    committed.add(String.valueOf(record.value()));
                }

                @Override
                public void markBatchFinished() {
                    committed.add("finished");
                }
            });
            // Each record should be marked in batch order, with the null value printed as "null"
            // by String.valueOf, followed by a single batch-finished call.
            assertEquals(List.of("null", "\"after\"", "finished"), committed);
            // The null value should be stored as an empty string field, and the later value as its
            // JSON text.
            assertEquals(List.of(Map.of("\"k\"", ""), Map.of("\"k\"", "\"after\"")),
                    jedis.xrange(stream, null, null, 10).stream().map(StreamEntry::getFields).collect(Collectors.toList()));
        }
    }

    /**
     * Builds an event with a fixed key, value and destination; the destination is the stream name
     * the assertions read.
     */
    private static ChangeEvent<Object, Object> event(String destination, Object key, Object value) {
        return new ChangeEvent<>() {
            @Override
            public Object key() {
                return key;
            }

            @Override
            public Object value() {
                return value;
            }

            @Override
            public String destination() {
                return destination;
            }
        };
    }

    @Test
    public void badAddressEndsTheServer() throws Exception {
        // Nothing listens on port 1, so the sink's connection is refused and the server should end
        // by itself with a nonzero code. awaitExit fails if the server is still running after a
        // minute.
        try (ServerProcess server = new ServerProcess("redis", "unused")) {
            server.set("debezium.sink.redis.address", "localhost:1").start();
            assertNotEquals(0, server.awaitExit());
            assertTrue(server.log().contains("Connection refused"), server.log());
        }
    }
}
