package urlbuilder;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The query part of a link: '?' before the first parameter, '&' after; values form-encoded; null ones left out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UrlQueryBuilderTest {
    @Test
    public void buildsTheQuery() {
        UrlQueryBuilder query = new UrlQueryBuilder();
        query.builder = new StringBuilder("http://127.0.0.1:8080/clonedownload");
        query.separator = '?';
        query.add(null, "skipped");
        query.add("a b&c", "name");
        query.add(42, "id");
        assertEquals("http://127.0.0.1:8080/clonedownload?name=a+b%26c&id=42", query.toString());
    }
}
