/*
 * Sends each change event to Kinesis with one PutRecord call, in list order, on the stream that
 * streamNameMapper derives from the event's destination. The client comes from a
 * CustomConsumerBuilder-qualified bean when one resolves. Otherwise it is built from the
 * configured region, a named credentials profile and an optional endpoint override. Each record is
 * marked processed right after its put returns, so an exception partway through leaves earlier
 * records marked and later ones not.
 */
package io.debezium.server.kinesis;

import java.net.URI;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.enterprise.context.Dependent;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.engine.DebeziumEngine.RecordCommitter;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;

import software.amazon.awssdk.auth.credentials.ProfileCredentialsProvider;
import software.amazon.awssdk.core.SdkBytes;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.kinesis.KinesisClient;
import software.amazon.awssdk.services.kinesis.KinesisClientBuilder;
import software.amazon.awssdk.services.kinesis.model.PutRecordRequest;

/**
 * Puts each change event on the Kinesis stream named by its mapped destination.
 */
@Named("kinesis")
@Dependent
public class KinesisChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = LoggerFactory.getLogger(KinesisChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.kinesis.";

    /**
     * Name of the profile that ProfileCredentialsProvider reads credentials from; it is "default"
     * unless configured.
     */
    @ConfigProperty(name = PROP_PREFIX + "credentials.profile", defaultValue = "default")
    String credentialsProfile;

    /**
     * Partition key for events that have no key of their own, because every Kinesis record needs
     * one.
     */
    @ConfigProperty(name = PROP_PREFIX + "null.key", defaultValue = "default")
    String nullKey;

    @Inject
    @CustomConsumerBuilder
    Instance<KinesisClient> customClient;

    private KinesisClient client;

    @PostConstruct
    void connect() {
        if (customClient.isResolvable()) {
            client = customClient.get();
            LOGGER.info("Obtained custom configured KinesisClient '{}'", client);
            return;
        }
        final Config config = ConfigProvider.getConfig();
        final KinesisClientBuilder builder = KinesisClient.builder()
                .region(Region.of(config.getValue(PROP_PREFIX + "region", String.class)))
                .credentialsProvider(ProfileCredentialsProvider.create(credentialsProfile));
        // The configured endpoint replaces the region's default endpoint only when the property is
        // set.
        config.getOptionalValue(PROP_PREFIX + "endpoint", URI.class).ifPresent(builder::endpointOverride);
        client = builder.build();
        LOGGER.info("Using default KinesisClient '{}'", client);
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
            client.putRecord(PutRecordRequest.builder()
                    .streamName(streamNameMapper.map(record.destination()))
                    .partitionKey(record.key() != null ? getString(record.key()) : nullKey)
                    .data(SdkBytes.fromByteArray((record.value() == null) ? new byte[0] : getBytes(record.value())))
                    .build());
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
