/*
 * Checks LimitQueue's capacity rule: a positive size caps it, zero leaves it unbounded, and items
 * leave in insertion order.
 */
package com.seltavel.ycl.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LimitQueueTest {

	@Test
	public void boundedQueueRefusesWhenFull() {
		LimitQueue<String> queue = new LimitQueue<String>(2);
		assertTrue(queue.offer("a"));
		assertTrue(queue.offer("b"));
		// A full queue refuses with false rather than throwing.
		assertFalse(queue.offer("c"));
		assertEquals(2, queue.size());
		assertEquals("a", queue.poll());
		assertEquals("b", queue.poll());
		assertNull(queue.poll());
		assertTrue(queue.isEmpty());
	}

	@Test
	public void sizeZeroIsUnbounded() {
		LimitQueue<Integer> queue = new LimitQueue<Integer>(0);
		// Size 0 is reported as max -1.
		assertEquals(-1, queue.max());
		for (int i = 0; i < 1000; i++) {
			assertTrue(queue.offer(i));
		}
		queue.clear();
		assertTrue(queue.isEmpty());
	}
}
