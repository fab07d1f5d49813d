/*
 * Publishes change events to Pub/Sub topics in the project given by
 * debezium.sink.pubsub.project.id. It keeps one Publisher per mapped topic name, created on first
 * use and reused across batches. connect chooses how publishers are built: an injected custom
 * PublisherBuilder if one resolves, otherwise a default. The default enables ordering from
 * ordering.enabled and, when debezium.sink.pubsub.address is set, uses a plaintext gRPC channel
 * without credentials. handleBatch publishes every record, then waits on each result in order and
 * marks records one by one. close shuts down every cached publisher, then the channel.
 */
package io.debezium.server.pubsub;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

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

import com.google.api.core.ApiFuture;
import com.google.api.gax.core.NoCredentialsProvider;
import com.google.api.gax.grpc.GrpcTransportChannel;
import com.google.api.gax.rpc.FixedTransportChannelProvider;
import com.google.cloud.pubsub.v1.Publisher;
import com.google.protobuf.ByteString;
import com.google.pubsub.v1.ProjectTopicName;
import com.google.pubsub.v1.PubsubMessage;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.engine.DebeziumEngine.RecordCommitter;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

/**
 * Publishes each change event to the Google Cloud Pub/Sub topic named by its mapped destination, in the project
 * {@code debezium.sink.pubsub.project.id}.
 */
@Named("pubsub")
@Dependent
public class PubSubChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = LoggerFactory.getLogger(PubSubChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.pubsub.";
    private static final String PROP_PROJECT_ID = PROP_PREFIX + "project.id";
    private static final String PROP_ADDRESS = PROP_PREFIX + "address";

    /**
     * Builds the publisher for a topic.
     */
    public interface PublisherBuilder {
        Publisher get(ProjectTopicName topicName);
    }

    /**
     * Keyed by mapped topic name; filled in handleBatch and drained only in close.
     */
    private final Map<String, Publisher> publishers = new HashMap<>();
    private String projectId;
    private PublisherBuilder publisherBuilder;
    private ManagedChannel channel;

    /**
     * Ordering key for events whose key is null, used only when ordering is enabled; with the
     * default, every keyless event shares the key "default".
     */
    @ConfigProperty(name = PROP_PREFIX + "null.key", defaultValue = "default")
    String nullKey;

    @ConfigProperty(name = PROP_PREFIX + "ordering.enabled", defaultValue = "true")
    boolean orderingEnabled;

    @Inject
    @CustomConsumerBuilder
    Instance<PublisherBuilder> customPublisherBuilder;

    @PostConstruct
    void connect() {
        final Config config = ConfigProvider.getConfig();
        // The project id is read before the custom-builder branch, so it is required on both
        // paths; getValue throws when it is missing.
        projectId = config.getValue(PROP_PROJECT_ID, String.class);
        if (customPublisherBuilder.isResolvable()) {
            publisherBuilder = customPublisherBuilder.get();
            LOGGER.info("Obtained custom configured PublisherBuilder '{}'", publisherBuilder);
            return;
        }
        final Optional<String> address = config.getOptionalValue(PROP_ADDRESS, String.class);
        if (address.isPresent()) {
            // The channel is created once and shared by every publisher the default builder makes;
            // usePlaintext turns off TLS on it.
            channel = ManagedChannelBuilder.forTarget(address.get()).usePlaintext().build();
        }
        publisherBuilder = (topicName) -> {
            final Publisher.Builder builder = Publisher.newBuilder(topicName.toString()).setEnableMessageOrdering(orderingEnabled);
            // The channel is checked on each build; when it is null, the library's default channel
            // and credentials are kept.
            if (channel != null) {
                builder.setChannelProvider(FixedTransportChannelProvider.create(GrpcTransportChannel.create(channel)))
                        .setCredentialsProvider(NoCredentialsProvider.create());
            }
            try {
                return builder.build();
            }
            catch (IOException e) {
                // PublisherBuilder.get cannot throw IOException, so it is wrapped unchecked and
                // surfaces from computeIfAbsent in handleBatch.
                throw new UncheckedIOException(e);
            }
        };
        LOGGER.info("Using default PublisherBuilder, address '{}'", address.orElse("Pub/Sub service"));
    }

    @PreDestroy
    void close() {
        publishers.values().forEach(publisher -> {
            try {
                publisher.shutdown();
                // Waits up to 5 seconds per publisher. An exception from one publisher is logged
                // and the loop continues with the next.
                publisher.awaitTermination(5, TimeUnit.SECONDS);
            }
            catch (Exception e) {
                LOGGER.warn("Exception while closing publisher", e);
            }
        });
        if (channel != null) {
            channel.shutdown();
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        final List<ApiFuture<String>> deliveries = new ArrayList<>();
        for (ChangeEvent<Object, Object> record : records) {
            // A publisher is built once per topic and then reused. With the identity mapper,
            // destination "db.inventory.customers" in project "p" becomes
            // projects/p/topics/db.inventory.customers. If the builder throws, nothing is cached.
            final Publisher publisher = publishers.computeIfAbsent(streamNameMapper.map(record.destination()),
                    topic -> publisherBuilder.get(ProjectTopicName.of(projectId, topic)));
            // The value must be a byte[] or a String; a null or other value makes getBytes throw
            // IllegalArgumentException and aborts the batch.
            final PubsubMessage.Builder message = PubsubMessage.newBuilder().setData(ByteString.copyFrom(getBytes(record.value())));
            if (orderingEnabled) {
                // A non-null key must be a String, otherwise getString throws; keys are not read
                // at all when ordering is off.
                message.setOrderingKey(record.key() != null ? getString(record.key()) : nullKey);
            }
            deliveries.add(publisher.publish(message.build()));
        }
        for (int i = 0; i < records.size(); i++) {
            try {
                deliveries.get(i).get();
            }
            catch (ExecutionException e) {
                // The first failure ends the batch; records earlier in the list stay marked
                // processed, later ones do not.
                throw new IllegalStateException("Publishing to Pub/Sub failed", e.getCause());
            }
            committer.markProcessed(records.get(i));
        }
        committer.markBatchFinished();
    }
}
