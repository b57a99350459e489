/*
 * Receives the picked course type's name and id from the course picker.
 */
package com.norbelix.midou.dialog;

public interface CoursePickListener {
    public void select(String courseType, int courseId);
}
