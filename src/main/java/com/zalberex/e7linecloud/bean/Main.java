/*
 * Declares no members, so it serves only as a type that classes can implement or be referred to
 * by.
 */
package com.zalberex.e7linecloud.bean;

public interface Main {
}
