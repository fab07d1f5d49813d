/*
 * Creates a one-shard stream on a local Kinesis endpoint with the AWS SDK, starts the server with
 * the Kinesis sink pointed at it, appends three lines and reads the shard back to check the data
 * and partition keys. The test client and the server use the same dummy keys and region; the
 * server gets them through a credentials file in its temp directory and system properties.
 */
package io.debezium.server.kinesis;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import io.debezium.server.ServerProcess;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.kinesis.KinesisClient;
import software.amazon.awssdk.services.kinesis.model.Record;
import software.amazon.awssdk.services.kinesis.model.ShardIteratorType;

/**
 * Needs kinesalite on localhost:4567 (servers/kinesis).
 */
public class KinesisChangeConsumerTest {

    private static final String ENDPOINT = "http://localhost:4567";

    @Test
    public void appendedLinesArriveInStream() throws Exception {
        // with CBOR kinesalite answers timestamps this SDK cannot parse and stores data a JSON reader cannot decode
        System.setProperty("aws.cborEnabled", "false");
        // The timestamp suffix gives each run a fresh stream, so records from earlier runs cannot
        // be read.
        final String stream = "lines" + System.currentTimeMillis();
        try (KinesisClient kinesis = KinesisClient.builder()
                .region(Region.US_EAST_1)
                .endpointOverride(URI.create(ENDPOINT))
                .credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create("test", "test")))
                .build()) {
            // createStream returns before the stream is ready, so the waiter blocks until it
            // exists; only then can listShards return the shard.
            kinesis.createStream(b -> b.streamName(stream).shardCount(1));
            kinesis.waiter().waitUntilStreamExists(b -> b.streamName(stream));
            // With shardCount 1, the first shard holds every record, and one iterator reads them
            // all in write order.
            final String shard = kinesis.listShards(b -> b.streamName(stream)).shards().get(0).shardId();
            try (ServerProcess server = new ServerProcess("kinesis", stream)) {
                final Path credentials = Files.writeString(server.dir.resolve("credentials"),
                        "[default]\naws_access_key_id = test\naws_secret_access_key = test\n");
                // aws.cborEnabled is passed again here because the System.setProperty call above
                // applies only to this test's JVM, not to the server process.
                server.set("debezium.sink.kinesis.region", "us-east-1")
                        .set("debezium.sink.kinesis.endpoint", ENDPOINT)
                        .set("aws.sharedCredentialsFile", credentials.toString())
                        .set("aws.cborEnabled", "false")
                        .start();
                server.append("a", "b", "c");
                final List<Record> records = new ArrayList<>();
                // Each check takes a fresh TRIM_HORIZON iterator and rereads the shard from its
                // start, so records is cleared first to avoid counting any record twice.
                server.await(() -> {
                    final String iterator = kinesis.getShardIterator(b -> b.streamName(stream).shardId(shard)
                            .shardIteratorType(ShardIteratorType.TRIM_HORIZON)).shardIterator();
                    records.clear();
                    records.addAll(kinesis.getRecords(b -> b.shardIterator(iterator)).records());
                    return records.size() >= 3;
                }, 60, "three records in " + stream);
                assertEquals(List.of("\"a\"", "\"b\"", "\"c\""), records.stream().map(r -> r.data().asUtf8String()).collect(Collectors.toList()));
                // Each record is expected under the partition key default.
                assertEquals(List.of("default", "default", "default"), records.stream().map(Record::partitionKey).collect(Collectors.toList()));
            }
        }
    }
}
