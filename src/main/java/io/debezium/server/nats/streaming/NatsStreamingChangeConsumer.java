/*
 * Publishes each change event's value to NATS Streaming on the subject that streamNameMapper
 * derives from its destination. connect either takes a CustomConsumerBuilder-qualified
 * StreamingConnection or opens a plain NATS connection from the configured url. In the second case
 * it builds the streaming connection on top of that connection with the configured cluster and
 * client ids, and nc stays null in the custom case. close shuts the streaming connection first and
 * then the NATS connection, logging failures of either. A failed publish stops the batch and
 * leaves the remaining records unmarked.
 */
package io.debezium.server.nats.streaming;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeoutException;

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

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.engine.DebeziumEngine.RecordCommitter;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;
import io.nats.client.Connection;
import io.nats.client.Nats;
import io.nats.streaming.NatsStreaming;
import io.nats.streaming.Options;
import io.nats.streaming.StreamingConnection;

/**
 * Publishes each change event's value to the NATS Streaming subject named by its mapped destination.
 */
@Named("nats-streaming")
@Dependent
public class NatsStreamingChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = LoggerFactory.getLogger(NatsStreamingChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.nats-streaming.";
    private static final String PROP_URL = PROP_PREFIX + "url";
    private static final String PROP_CLUSTER_ID = PROP_PREFIX + "cluster.id";
    private static final String PROP_CLIENT_ID = PROP_PREFIX + "client.id";

    /**
     * Set only when this class opens the connection itself, which is why close checks it for null.
     */
    private Connection nc;
    private StreamingConnection sc;

    @Inject
    @CustomConsumerBuilder
    Instance<StreamingConnection> customStreamingConnection;

    @PostConstruct
    void connect() {
        if (customStreamingConnection.isResolvable()) {
            sc = customStreamingConnection.get();
            LOGGER.info("Obtained custom configured StreamingConnection '{}'", sc);
            return;
        }
        final Config config = ConfigProvider.getConfig();
        final String url = config.getValue(PROP_URL, String.class);
        final String clusterId = config.getValue(PROP_CLUSTER_ID, String.class);
        try {
            // The plain connection is opened first because the streaming options are built on it.
            nc = Nats.connect(url);
            sc = NatsStreaming.connect(clusterId, config.getValue(PROP_CLIENT_ID, String.class), new Options.Builder().natsConn(nc).build());
        }
        catch (IOException | InterruptedException e) {
            // If NATS connected but the streaming connect failed, the open NATS connection is
            // closed so it does not linger. A failure while closing is added as a suppressed
            // exception on the original one.
            if (nc != null) {
                try {
                    nc.close();
                }
                catch (InterruptedException closing) {
                    e.addSuppressed(closing);
                }
            }
            // A connection failure fails the bean's creation with a message naming the cluster and
            // the url.
            throw new IllegalStateException("Cannot connect to NATS Streaming cluster '" + clusterId + "' at " + url, e);
        }
        LOGGER.info("Using default StreamingConnection to cluster '{}' at {}", clusterId, url);
    }

    @PreDestroy
    void close() {
        try {
            // Closed before nc because it runs over that connection; a connection obtained from
            // the custom bean is closed here as well.
            sc.close();
        }
        catch (Exception e) {
            LOGGER.warn("Exception while closing NATS Streaming connection", e);
        }
        try {
            if (nc != null) {
                nc.close();
            }
        }
        catch (Exception e) {
            LOGGER.warn("Exception while closing NATS connection", e);
        }
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        for (ChangeEvent<Object, Object> record : records) {
            try {
                // A null value is published as an empty payload.
                sc.publish(streamNameMapper.map(record.destination()), (record.value() == null) ? new byte[0] : getBytes(record.value()));
            }
            catch (IOException | TimeoutException e) {
                // Checked publish failures become unchecked, leaving this record and every later
                // one unmarked.
                throw new IllegalStateException("Publishing to NATS Streaming failed", e);
            }
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }
}
