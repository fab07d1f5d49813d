/*
 * Sends each change event as a string message to the Pulsar topic that streamNameMapper derives
 * from its destination. connect builds one PulsarClient from the client-prefixed properties and
 * keeps the producer-prefixed properties for configuring producers. Producers are created lazily,
 * one per topic, and cached for the bean's life. Each send blocks in call order, and its record is
 * marked processed right after it, so a failure stops the batch with later records unmarked.
 */
package io.debezium.server.pulsar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.enterprise.context.Dependent;
import javax.inject.Named;

import org.apache.pulsar.client.api.Producer;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.PulsarClientException;
import org.apache.pulsar.client.api.Schema;
import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.engine.DebeziumEngine.RecordCommitter;
import io.debezium.server.BaseChangeConsumer;

/**
 * Sends each change event to the Pulsar topic named by its mapped destination, with one producer per topic.
 */
@Named("pulsar")
@Dependent
public class PulsarChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = LoggerFactory.getLogger(PulsarChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.pulsar.";
    private static final String PROP_CLIENT_PREFIX = PROP_PREFIX + "client.";
    private static final String PROP_PRODUCER_PREFIX = PROP_PREFIX + "producer.";

    /**
     * Producers keyed by mapped topic name, filled by handleBatch through createProducer.
     */
    private final Map<String, Producer<String>> producers = new HashMap<>();
    private PulsarClient pulsarClient;
    private Map<String, Object> producerConfig;

    /**
     * Message key for events that have no key of their own.
     */
    @ConfigProperty(name = PROP_PREFIX + "null.key", defaultValue = "default")
    String nullKey;

    @PostConstruct
    void connect() {
        final Config config = ConfigProvider.getConfig();
        // Kept for createProducer, which loads these settings into every new producer.
        producerConfig = getConfigSubset(config, PROP_PRODUCER_PREFIX);
        try {
            // A failure to build the client fails the bean's creation.
            pulsarClient = PulsarClient.builder().loadConf(getConfigSubset(config, PROP_CLIENT_PREFIX)).build();
        }
        catch (PulsarClientException e) {
            throw new IllegalStateException("Failed to create the Pulsar client", e);
        }
    }

    /** Closing the client closes the producers it made. */
    @PreDestroy
    void close() {
        try {
            pulsarClient.close();
        }
        catch (PulsarClientException e) {
            LOGGER.warn("Failed to close the Pulsar client", e);
        }
    }

    private Producer<String> createProducer(String topic) {
        try {
            // The configured producer settings are loaded first, and the topic is then set
            // explicitly on top of them.
            return pulsarClient.newProducer(Schema.STRING).loadConf(producerConfig).topic(topic).create();
        }
        catch (PulsarClientException e) {
            // Wrapped as unchecked because this runs inside computeIfAbsent; when it throws, the
            // topic gets no cache entry and the next event for it tries again.
            throw new IllegalStateException("Failed to create a Pulsar producer for topic " + topic, e);
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            final Producer<String> producer = producers.computeIfAbsent(streamNameMapper.map(record.destination()), this::createProducer);
            // All keyless events share nullKey as their message key.
            final String key = (record.key() == null) ? nullKey : getString(record.key());
            try {
                producer.newMessage().key(key).value((record.value() == null) ? "" : getString(record.value())).send();
            }
            catch (PulsarClientException e) {
                // The message names the topic as the producer reports it.
                throw new IllegalStateException("Failed to send record to Pulsar topic " + producer.getTopic(), e);
            }
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
