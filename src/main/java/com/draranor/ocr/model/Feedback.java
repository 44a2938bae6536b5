package com.draranor.ocr.model;

/**
 * One feedback message with the sender's e-mail, stored in the database under the feedback node.
 * The database maps it through its getters, so it keeps the bean shape (empty constructor,
 * getters).
 */
public class Feedback {
    private String feedback;
    private String email;

    public Feedback() {
    }

    public Feedback(String feedback, String email) {
        this.feedback = feedback;
        this.email = email;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getEmail() {
        return email;
    }
}
