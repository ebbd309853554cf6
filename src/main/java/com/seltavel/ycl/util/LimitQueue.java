/*
 * Bounded first-in first-out queue over a LinkedList: offer appends at the tail only while under
 * the limit, and poll takes from the head, returning null when empty.
 */
package com.seltavel.ycl.util;

import java.util.LinkedList;

public class LimitQueue<E> {
	protected LinkedList<E> buffer = new LinkedList<E>();
	/**
	 * -1 means unlimited; sizes of zero or below keep it, so LimitQueue(0) accepts every offer.
	 */
	private int max = -1;

	public LimitQueue(){}
	public LimitQueue(int size){
		if(size > 0){
			max = size;
		}
	}
	
	public boolean offer(E e){
		boolean result = false;
		if(this.max < 0 || this.buffer.size() < this.max){
			this.buffer.addLast(e);
			result = true;
		}
		return result;
	}
	public E poll(){
		E obj = null;
		if(!this.buffer.isEmpty()){
			obj = this.buffer.removeFirst();
		}
		return obj;
	}
	
	public int max(){
		return this.max;
	}
	
	/**
	 * Stores any value unchecked; with 3 items and max(2), offers fail until polling drops size
	 * below 2.
	 */
	public void max(int max){
		this.max = max;
	}
	
	public int size(){
		return this.buffer.size();
	}
	
	public boolean isEmpty(){
		return this.buffer.isEmpty();
	}
	
	public void clear(){
		this.buffer.clear();
	}
}
