/*
 * Singleton created eagerly at class load. It wraps a fixed pool of three threads, and extra tasks
 * wait in the executor's queue.
 */
package com.dalsatec.yiyue.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池对外提供的请求接口
 * 
 */
public class ThreadPool {

	private ExecutorService service;
	private static final ThreadPool instance = new ThreadPool();
	
	private ThreadPool() {
		service = Executors.newFixedThreadPool(3);
	}
	
	public static ThreadPool getInstance() {
		return instance;
	}
	
	public void addTask(Runnable runnable) {
		// Runs the task asynchronously. Nothing from the task's run, result or exception, comes
		// back to the caller.
		service.execute(runnable);
	}
}
