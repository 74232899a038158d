/*
 * Exercises BarcodeReposity against a real Room database. LiveData from getTasks and getTask is
 * observed forever so it keeps delivering, and each step waits because writes finish in the
 * background.
 */
package com.fendeto.barcodescanner.repository;

import static com.fendeto.barcodescanner.TestSupport.await;
import static org.junit.Assert.assertEquals;

import com.fendeto.barcodescanner.model.BarcodeData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BarcodeReposityTest {
    @Test
    public void insertsUpdatesDeletesAndReadsThroughRoom() throws Exception {
        BarcodeReposity repository = new BarcodeReposity(RuntimeEnvironment.getApplication());
        AtomicReference<List<BarcodeData>> rows = new AtomicReference<>();
        repository.getTasks().observeForever(rows::set);

        repository.insertTask("text", "hello");
        repository.insertTask("tel", "0712345678");
        await(() -> rows.get() != null && rows.get().size() == 2);
        // Rows in the new database are numbered from 1 in insert order, and the list starts with
        // the first insert.
        assertEquals(1, rows.get().get(0).getId());
        assertEquals("hello", rows.get().get(0).getValue());

        BarcodeData second = rows.get().get(1);
        second.setValue("0799999999");
        repository.updateTask(second);
        AtomicReference<BarcodeData> one = new AtomicReference<>();
        // The second insert got id 2, which getTask looks up.
        repository.getTask(2).observeForever(one::set);
        await(() -> one.get() != null && "0799999999".equals(one.get().getValue()));
        assertEquals("tel", one.get().getFormat());

        repository.deleteTask(1);
        await(() -> rows.get().size() == 1);
        // Deleting by id leaves the other row's id unchanged at 2.
        assertEquals(2, rows.get().get(0).getId());
    }
}
