package alphabet;

import io.reactivex.rxjava3.core.ObservableEmitter;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import org.zeroturnaround.zip.NameMapper;
import zip.ZipProgress;

/**
 * Keeps every entry name and, for each entry, emits how much of the stream has been read, in
 * percent.
 */
public final class UnpackProgress implements NameMapper {
    public final NumberFormat format;
    public final InputStream stream;
    public final long total;
    public final ObservableEmitter emitter;

    /**
     * total must be the stream's size before any reading, since progress is measured as total
     * minus what is still available.
     */
    public UnpackProgress(NumberFormat format, InputStream stream, long total, ObservableEmitter emitter) {
        this.format = format;
        this.stream = stream;
        this.total = total;
        this.emitter = emitter;
    }

    @Override
    public final String map(String name) {
        try {
            // total is the stream size before reading, so the read part is what no longer remains.
            double percent = (total - stream.available()) * 100.0 / total;
            // Worked example: a total of 200 with 50 available gives 75. The format must produce a
            // plain integer, with no fraction or grouping, or parseInt throws and this entry
            // reports nothing. With a total of 0 the percent is NaN or infinite, which also fails
            // to parse.
            emitter.onNext(new ZipProgress(Integer.parseInt(format.format(percent))));
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        }
        // The name is returned unchanged, so every entry unpacks under its own name.
        return name;
    }
}
