/*
 * Creates an upload task from a file name and its raw bytes.
 */
package app.chat.client;

import task.UploadTask;

public interface FileUploader {

    UploadTask createUpload(String name, byte[] content);

}
