package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.IOThreadDetector;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.List;

/**
 * Startup task that reads the IOThreadDetector stored under "proxykey7" and passes it to
 * BlockingOperationRecorder.control as a one-element list. List.of rejects null, so a missing
 * value throws NullPointerException.
 */
public class BlockingOperationControlBuildStep$blockingOP implements StartupTask {

    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        new BlockingOperationRecorder().control(List.of((IOThreadDetector) context.getValue("proxykey7")));
    }
}
