/*
 * Appends each change event to the Redis stream that streamNameMapper derives from its
 * destination, as a new entry with one field. That field maps the event key, or nullKey, to the
 * value as a string. connect takes a CustomConsumerBuilder-qualified Jedis when one resolves.
 * Otherwise it opens a connection to the configured address and pings it, so a bad address fails
 * at creation rather than on the first batch. Each record is marked processed right after its XADD
 * returns.
 */
package io.debezium.server.redis;

import java.util.Collections;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.enterprise.context.Dependent;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.inject.Named;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.engine.DebeziumEngine.RecordCommitter;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;

import redis.clients.jedis.HostAndPort;
import redis.clients.jedis.Jedis;
import redis.clients.jedis.StreamEntryID;

/**
 * Adds each change event to the Redis stream named by its mapped destination, as one entry: key -> value.
 */
@Named("redis")
@Dependent
public class RedisStreamChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = LoggerFactory.getLogger(RedisStreamChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.redis.";
    private static final String PROP_ADDRESS = PROP_PREFIX + "address";

    private Jedis client;

    @Inject
    @CustomConsumerBuilder
    Instance<Jedis> customClient;

    @ConfigProperty(name = PROP_PREFIX + "null.key", defaultValue = "default")
    String nullKey;

    @PostConstruct
    void connect() {
        if (customClient.isResolvable()) {
            client = customClient.get();
            LOGGER.info("Obtained custom configured Jedis '{}'", client);
            return;
        }
        // The address is one host:port string with no default.
        final HostAndPort address = HostAndPort.from(ConfigProvider.getConfig().getValue(PROP_ADDRESS, String.class));
        client = new Jedis(address);
        // Forces a round trip to the server right away.
        client.ping();
        LOGGER.info("Connected to Redis at {}", address);
    }

    @PreDestroy
    void close() {
        // The client is closed even when it came from the custom bean.
        client.close();
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            // All keyless events use nullKey as their field name, and a null value is stored as an
            // empty string.
            final String key = (record.key() == null) ? nullKey : getString(record.key());
            // NEW_ENTRY lets Redis assign the entry id, like the asterisk in XADD.
            client.xadd(streamNameMapper.map(record.destination()), StreamEntryID.NEW_ENTRY,
                    Collections.singletonMap(key, (record.value() == null) ? "" : getString(record.value())));
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
