/*
 * Sends change events to Kafka. The producer comes from an injected custom builder when one
 * resolves; otherwise it is built from the debezium.sink.kafka.producer.* settings with the prefix
 * stripped. handleBatch first sends every record asynchronously to the topic the mapper derives
 * from its destination, with key and value unchanged. It then waits on each send in list order,
 * marking a record processed only after its own acknowledgement and the batch finished after all
 * of them. A failed send throws, so that record and any later ones in the batch stay unmarked.
 */
package io.debezium.server.kafka;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.enterprise.context.Dependent;
import javax.enterprise.inject.Instance;
import javax.inject.Inject;
import javax.inject.Named;

import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.eclipse.microprofile.config.ConfigProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.debezium.engine.ChangeEvent;
import io.debezium.engine.DebeziumEngine;
import io.debezium.engine.DebeziumEngine.RecordCommitter;
import io.debezium.server.BaseChangeConsumer;
import io.debezium.server.CustomConsumerBuilder;

/**
 * Sends each change event to the Kafka topic named by its mapped destination; a batch is done once the broker
 * acknowledged each of its records.
 */
@Named("kafka")
@Dependent
public class KafkaChangeConsumer extends BaseChangeConsumer implements DebeziumEngine.ChangeConsumer<ChangeEvent<Object, Object>> {

    private static final Logger LOGGER = LoggerFactory.getLogger(KafkaChangeConsumer.class);

    private static final String PROP_PREFIX_PRODUCER = "debezium.sink.kafka.producer.";

    private KafkaProducer<Object, Object> producer;

    @Inject
    @CustomConsumerBuilder
    Instance<KafkaProducer<Object, Object>> customKafkaProducer;

    @PostConstruct
    void start() {
        // A custom producer skips the configuration path entirely, yet stop still closes it like
        // one built here.
        if (customKafkaProducer.isResolvable()) {
            producer = customKafkaProducer.get();
            LOGGER.info("Obtained custom configured KafkaProducer '{}'", producer);
            return;
        }
        producer = new KafkaProducer<>(getConfigSubset(ConfigProvider.getConfig(), PROP_PREFIX_PRODUCER));
    }

    @PreDestroy
    void stop() {
        producer.close();
    }

    @Override
    public void handleBatch(List<ChangeEvent<Object, Object>> records, RecordCommitter<ChangeEvent<Object, Object>> committer)
            throws InterruptedException {
        final List<Future<RecordMetadata>> sent = new ArrayList<>(records.size());
        for (ChangeEvent<Object, Object> record : records) {
            // Every send is issued before the first wait, so all records of the batch are in
            // flight together.
            sent.add(producer.send(new ProducerRecord<>(streamNameMapper.map(record.destination()), record.key(), record.value())));
        }
        for (int i = 0; i < records.size(); i++) {
            try {
                // get blocks until the broker acknowledges or the send fails; InterruptedException
                // from the wait leaves handleBatch, as declared.
                sent.get(i).get();
            }
            catch (ExecutionException e) {
                // The cause is unwrapped from the ExecutionException. Records earlier in the list
                // have already been marked processed.
                throw new IllegalStateException("Failed to send record to Kafka topic " + streamNameMapper.map(records.get(i).destination()), e.getCause());
            }
            // Marking follows list order, so a record is committed only once it and every record
            // before it were acknowledged.
            committer.markProcessed(records.get(i));
        }
        committer.markBatchFinished();
    }
}
