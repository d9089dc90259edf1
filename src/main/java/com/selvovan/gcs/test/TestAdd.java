/*
 * Prints a value before and after post-increment, showing i++ yields the old value.
 */
package com.selvovan.gcs.test;

public class TestAdd {
	public static void main(String[] args) {
		int i = 5;
		System.out.println(i++);
		System.out.println(i);
		
		int a = 10;
		System.out.println(a++);
		System.out.println(a);
	}
}
