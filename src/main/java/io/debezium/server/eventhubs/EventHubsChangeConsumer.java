/*
 * Sets up one EventHubProducerClient after construction and closes it on destroy. It prefers a
 * CustomConsumerBuilder-qualified bean and otherwise builds the client from the configured
 * connection string and hub name. handleBatch packs the event values, in order, into size-limited
 * batches, sending the current batch whenever the next event no longer fits. Only after the last
 * send are the records marked processed, so any failure leaves the whole batch unmarked.
 */
package io.debezium.server.eventhubs;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.enterprise.context.Dependent;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.inject.Named;

import org.eclipse.microprofile.config.Config;
import org.eclipse.microprofile.config.ConfigProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.azure.messaging.eventhubs.EventData;
import com.azure.messaging.eventhubs.EventDataBatch;
import com.azure.messaging.eventhubs.EventHubClientBuilder;
import com.azure.messaging.eventhubs.EventHubProducerClient;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.engine.DebeziumEngine.RecordCommitter;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;

/**
 * Sends the values of each batch of change events to an Azure event hub, as EventData batches.
 */
@Named("eventhubs")
@Dependent
public class EventHubsChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = LoggerFactory.getLogger(EventHubsChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.eventhubs.";
    private static final String PROP_CONNECTION_STRING = PROP_PREFIX + "connectionstring";
    private static final String PROP_HUB_NAME = PROP_PREFIX + "hubname";

    private EventHubProducerClient producer;

    @Inject
    @CustomConsumerBuilder
    Instance<EventHubProducerClient> customProducer;

    @PostConstruct
    void connect() {
        // isResolvable holds only when exactly one qualified bean matches; when none or several
        // match, the client is built from configuration.
        if (customProducer.isResolvable()) {
            producer = customProducer.get();
            LOGGER.info("Obtained custom configured Event Hubs client for namespace '{}'", producer.getFullyQualifiedNamespace());
            return;
        }
        final Config config = ConfigProvider.getConfig();
        // getValue throws when either property is missing, which fails the bean's creation.
        producer = new EventHubClientBuilder()
                .connectionString(config.getValue(PROP_CONNECTION_STRING, String.class), config.getValue(PROP_HUB_NAME, String.class))
                .buildProducerClient();
        LOGGER.info("Using default Event Hubs client for namespace '{}'", producer.getFullyQualifiedNamespace());
    }

    @PreDestroy
    void close() {
        try {
            // A failure to close is logged rather than thrown, so destruction of the bean goes on.
            producer.close();
        }
        catch (Exception e) {
            LOGGER.warn("Exception while closing Event Hubs producer", e);
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        EventDataBatch batch = producer.createBatch();
        for (ChangeEvent<Object, Object> record : records) {
            // A null value becomes an empty byte array, so every record yields exactly one event.
            final EventData eventData = new EventData((record.value() == null) ? new byte[0] : getBytes(record.value()));
            // When the event doesn't fit, the full batch is sent and the same event is tried again
            // on a fresh, empty batch.
            if (!batch.tryAdd(eventData)) {
                producer.send(batch);
                batch = producer.createBatch();
                if (!batch.tryAdd(eventData)) {
                    // If the event doesn't fit even an empty batch, the call fails before any
                    // record is marked, although earlier batches have already been sent.
                    throw new IllegalArgumentException("Event is larger than the maximum size of a batch, " + batch.getMaxSizeInBytes() + " bytes");
                }
            }
        }
        // Sends the last, partly filled batch.
        producer.send(batch);
        for (ChangeEvent<Object, Object> record : records) {
            committer.markProcessed(record);
        }
        // Called only after every record in the list has been marked processed.
        committer.markBatchFinished();
    }
}
