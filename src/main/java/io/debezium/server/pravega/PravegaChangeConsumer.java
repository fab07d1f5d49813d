/*
 * Writes change events to Pravega streams in one configured scope, each event's stream coming from
 * streamNameMapper. Writers are created on first use for a stream and cached for the bean's life,
 * in separate caches for plain and transactional writers. destroy closes all writers and then the
 * client factory. Without transactions, each write is joined before the next starts. With
 * transactions, a batch opens one transaction per stream, commits them all at the end and aborts
 * them all on failure. Records are marked processed only after either path completes.
 */
package io.debezium.server.pravega;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.enterprise.context.Dependent;
import javax.inject.Named;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.engine.DebeziumEngine.RecordCommitter;
import io.debezium.server.BaseChangeConsumer;
import io.pravega.client.ClientConfig;
import io.pravega.client.EventStreamClientFactory;
import io.pravega.client.stream.EventStreamWriter;
import io.pravega.client.stream.EventWriterConfig;
import io.pravega.client.stream.Transaction;
import io.pravega.client.stream.TransactionalEventStreamWriter;
import io.pravega.client.stream.TxnFailedException;
import io.pravega.client.stream.impl.UTF8StringSerializer;

/**
 * Writes each change event to the Pravega stream named by its mapped destination, in the configured scope; with
 * transactions enabled a batch is written in one transaction per stream.
 */
@Named("pravega")
@Dependent
public class PravegaChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = LoggerFactory.getLogger(PravegaChangeConsumer.class);

    private static final String PROP_PREFIX = "debezium.sink.pravega.";
    /**
     * Keys and values are written as UTF-8 strings, so each one is converted to a String before
     * writing.
     */
    private static final UTF8StringSerializer SERIALIZER = new UTF8StringSerializer();
    private static final EventWriterConfig WRITER_CONFIG = EventWriterConfig.builder().build();

    @ConfigProperty(name = PROP_PREFIX + "controller.uri", defaultValue = "tcp://localhost:9090")
    URI controllerUri;

    /**
     * Defaults to false, which selects the path that writes events one at a time.
     */
    @ConfigProperty(name = PROP_PREFIX + "transaction", defaultValue = "false")
    boolean txn;

    private EventStreamClientFactory factory;
    private final Map<String, EventStreamWriter<String>> writers = new HashMap<>();
    private final Map<String, TransactionalEventStreamWriter<String>> txnWriters = new HashMap<>();

    @PostConstruct
    void constructor() {
        // The scope property has no default, and getValue throws when it is not configured.
        final String scope = ConfigProvider.getConfig().getValue(PROP_PREFIX + "scope", String.class);
        factory = EventStreamClientFactory.withScope(scope, ClientConfig.builder().controllerURI(controllerUri).build());
        LOGGER.info("Writing to Pravega scope '{}' at '{}', transactions {}", scope, controllerUri, txn ? "on" : "off");
    }

    @PreDestroy
    void destructor() {
        // Writers are closed before the factory that created them.
        writers.values().forEach(EventStreamWriter::close);
        txnWriters.values().forEach(TransactionalEventStreamWriter::close);
        factory.close();
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        if (txn) {
            writeInTransactions(records);
        }
        else {
            for (ChangeEvent<Object, Object> record : records) {
                // The first event for a stream creates its writer, and later events and batches
                // reuse it.
                final EventStreamWriter<String> writer = writers.computeIfAbsent(streamNameMapper.map(record.destination()),
                        stream -> factory.createEventWriter(stream, SERIALIZER, WRITER_CONFIG));
                // A null value is written as an empty string. A keyed event passes its key as a
                // string along with the value. join blocks until the write completes and surfaces
                // any failure, so an error stops the loop.
                final String value = (record.value() == null) ? "" : getString(record.value());
                (record.key() == null ? writer.writeEvent(value) : writer.writeEvent(getString(record.key()), value)).join();
            }
        }
        // Reached only when every write or commit succeeded, because an exception skips all
        // marking.
        for (ChangeEvent<Object, Object> record : records) {
            committer.markProcessed(record);
        }
        committer.markBatchFinished();
    }

    private void writeInTransactions(List<ChangeEvent<Object, Object>> records) {
        // Holds one transaction per mapped stream and is local to this call; for example, a batch
        // touching two streams commits two transactions.
        final Map<String, Transaction<String>> transactions = new HashMap<>();
        try {
            for (ChangeEvent<Object, Object> record : records) {
                // The computeIfAbsent calls are nested. The transactional writer for a stream is
                // cached across batches, while its transaction is begun once per stream in each
                // batch.
                final Transaction<String> transaction = transactions.computeIfAbsent(streamNameMapper.map(record.destination()),
                        stream -> txnWriters.computeIfAbsent(stream, s -> factory.createTransactionalEventWriter(s, SERIALIZER, WRITER_CONFIG))
                                .beginTxn());
                final String value = (record.value() == null) ? "" : getString(record.value());
                if (record.key() == null) {
                    transaction.writeEvent(value);
                }
                else {
                    transaction.writeEvent(getString(record.key()), value);
                }
            }
            // Commits start only after every event in the batch has been written.
            for (Transaction<String> transaction : transactions.values()) {
                transaction.commit();
            }
        }
        catch (TxnFailedException | RuntimeException e) {
            // Every transaction begun in this batch is aborted and the failure is rethrown
            // unchecked, so handleBatch marks no record.
            transactions.values().forEach(Transaction::abort);
            throw new RuntimeException("Writing the batch in a Pravega transaction failed", e);
        }
    }
}
