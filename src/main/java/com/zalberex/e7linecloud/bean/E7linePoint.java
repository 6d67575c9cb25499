/*
 * Serializable contract holding three point figures as strings (available, normal and special), so
 * callers must parse them before doing arithmetic.
 */
package com.zalberex.e7linecloud.bean;

import java.io.Serializable;

public interface E7linePoint extends Serializable {
	public String getAvailablePoint();
	public void setAvailablePoint(String availablePoint);
	public String getNormalPoint();
	public void setNormalPoint(String normalPoint);
	public String getSpecialPoint();
	public void setSpecialPoint(String specialPoint);
}
