/*
 * Holds the fixed details of an attachment: its name, type and size, with the content held as an
 * HttpClient reference rather than as bytes.
 */
package app.chat.model;

import http.HttpClient;

/**
 * File Attachment to upload.
 */
public final class FileUpload {

    public final String name;
    public final String type;
    public final long size;
    public final HttpClient data;

    public FileUpload(String name, String type, long size, HttpClient data) {
        this.name = name;
        this.type = type;
        this.size = size;
        this.data = data;
    }

}
