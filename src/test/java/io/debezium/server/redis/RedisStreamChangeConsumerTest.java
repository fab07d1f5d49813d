package io.debezium.server.redis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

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
            server.await(() -> jedis.xlen(stream) == 3, 60, "three entries in stream " + stream);
            final List<Map<String, String>> entries = jedis.xrange(stream, null, null, 10).stream()
                    .map(StreamEntry::getFields)
                    .collect(Collectors.toList());
            assertEquals(List.of(Map.of("default", "\"a\""), Map.of("default", "\"b\""), Map.of("default", "\"c\"")), entries);
        }
    }

    @Test
    public void badAddressEndsTheServer() throws Exception {
        try (ServerProcess server = new ServerProcess("redis", "unused")) {
            server.set("debezium.sink.redis.address", "localhost:1").start();
            assertNotEquals(0, server.awaitExit());
            assertTrue(server.log().contains("Connection refused"), server.log());
        }
    }
}
