/*
 * Acts as the single consumer of the shared log queue: putJob adds a job and wakes the thread,
 * which takes jobs one at a time and writes them. Producer and consumer both lock the queue
 * object. A shutdown hook drains any jobs left at exit, because the thread is a daemon.
 */
package com.seltavel.ycl.log;

import com.seltavel.ycl.util.LimitQueue;

public class YclLogJobExecuter extends Thread {
	private LimitQueue<YclLogJob> queue = null; 
	
	public YclLogJobExecuter(LimitQueue<YclLogJob> queue) {
		this.queue = queue;
		
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				synchronized(queue) {
					YclLogJob job = queue.poll();
					while(job != null) {
						job.execute();
						job = queue.poll();
					}
				}
			}
		});
	}
	
	public void run() {
		try {
			while(true) {
				YclLogJob job = extractJob();
				if(job != null)
					job.execute();
			}
		} catch(InterruptedException e) {
			System.out.println("InterruptedException");
			Thread.currentThread().interrupt();
		}
	}
	
	private YclLogJob extractJob() throws InterruptedException {
		YclLogJob job;
		synchronized (queue) {
			if (queue.isEmpty()) {
				queue.wait();
			}
			job = queue.poll();
		}
		return job;
	}

	public void putJob(YclLogJob job) {
		synchronized (queue) {
			// When offer returns false the job is discarded, and only the queue size is printed.
			if (queue.offer(job)) {
				queue.notify();
			} else {
				System.out.println("Queue is Full. Queue size : " + queue.size());
			}
		}
	}
}
