/*
 * Checks that AboutViewModel.addFileToZip writes a regular file as one zip entry named by the
 * file's own name and holding its bytes, while a directory and null add nothing. The zip is built
 * in memory and read back with ZipInputStream, and TemporaryFolder supplies the files.
 */
package com.soltator.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import api.CountryCodeHelper;

import com.soltator.CoreApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The About screen's log export: app files go into a zip under their own names.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutViewModelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void onlyRegularFilesGoIntoTheZip() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The model is built with the app's REST interface and preferences, although only its zip
        // method is exercised.
        AboutViewModel model = new AboutViewModel(app, CountryCodeHelper.getRestInterface(),
                CoreApplication.getInstance().getPreferences());
        File log = folder.newFile("app.log");
        Files.write(log.toPath(), "started".getBytes(StandardCharsets.UTF_8));
        File dir = folder.newFolder("cache");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            model.addFileToZip(zip, log);
            // A directory and null must each be passed without throwing and without writing an
            // entry.
            model.addFileToZip(zip, dir);
            model.addFileToZip(zip, null);
        }

        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            ZipEntry entry = in.getNextEntry();
            // The entry name is the bare file name, not the temporary folder's path.
            assertEquals("app.log", entry.getName());
            assertEquals("started", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // The absence of a second entry shows that the folder and null were skipped.
            assertNull(in.getNextEntry());
        }
    }
}
