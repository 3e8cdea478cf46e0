/*
 * Turns on @Async support and exposes a thread pool bean named execQuery: 20 core threads, 40
 * maximum, 80 queued tasks. getThreadCount returns the core size.
 */
package kr.co.mivolix.common.config;

import java.util.concurrent.Executor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@Configuration
@EnableAsync
public class ExecConfig {

    private static int TASK_CORE_POOL_SIZE = 20;
    private static int TASK_MAX_POOL_SIZE = 40;
    private static int TASK_QUEUE_CAPACITY = 80;

    @Bean(name="execQuery")
    public Executor getAsyncExecutor() {
        ThreadPoolTaskExecutor exec = new ThreadPoolTaskExecutor();
        exec.setCorePoolSize(TASK_CORE_POOL_SIZE);
        exec.setMaxPoolSize(TASK_MAX_POOL_SIZE);
        // Threads beyond the 20 core start only once these 80 queue slots fill. With 40 running
        // and 80 queued, further tasks are rejected.
        exec.setQueueCapacity(TASK_QUEUE_CAPACITY);
        exec.initialize();
        return exec;
    }

    public int getThreadCount() {
        return TASK_CORE_POOL_SIZE;
    }
}
