/*
 * Stand-in for Google Cloud Pub/Sub, which is not served to this machine: a plaintext gRPC server implementing the
 * Publisher service's Publish call, the only call the Pub/Sub client's Publisher makes. It gives each message an id
 * and appends it to a file as a line "<topic>\t<ordering key>\t<data>".
 * Arguments: port, file.
 */
package io.debezium.stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import com.google.pubsub.v1.PublishRequest;
import com.google.pubsub.v1.PublishResponse;
import com.google.pubsub.v1.PublisherGrpc;
import com.google.pubsub.v1.PubsubMessage;

import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;

public class PubSubServer extends PublisherGrpc.PublisherImplBase {

    private final Path file;
    private long lastId;

    PubSubServer(Path file) {
        this.file = file;
    }

    @Override
    public synchronized void publish(PublishRequest request, StreamObserver<PublishResponse> responseObserver) {
        final PublishResponse.Builder response = PublishResponse.newBuilder();
        final StringBuilder lines = new StringBuilder();
        for (PubsubMessage message : request.getMessagesList()) {
            lines.append(request.getTopic()).append('\t').append(message.getOrderingKey()).append('\t')
                    .append(message.getData().toStringUtf8()).append('\n');
            response.addMessageIds(String.valueOf(++lastId));
        }
        try {
            Files.writeString(file, lines, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        catch (IOException e) {
            responseObserver.onError(Status.INTERNAL.withCause(e).withDescription(e.toString()).asException());
            return;
        }
        responseObserver.onNext(response.build());
        responseObserver.onCompleted();
    }

    public static void main(String[] args) throws Exception {
        final int port = Integer.parseInt(args[0]);
        NettyServerBuilder.forAddress(new InetSocketAddress("localhost", port))
                .addService(new PubSubServer(Path.of(args[1])))
                .build()
                .start()
                .awaitTermination();
    }
}
