// Stand-in backend for tests and local runs, NOT the real server.
// Files and pictures: the bytes of each uploaded file at the address its upload answered
// (/files/<name>, State.files), and a plain picture (one solid colour, told apart by its name) for
// the pictures the stand-in has no upload of (products, shops, billers, organizers, borrowers).
package stubs.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLConnection;
import javax.imageio.ImageIO;

public class FilesHandler extends Handler {

    public FilesHandler(State state) {
        super(state);
        get("/files/*", this::file);
        get("/picture/*", this::picture);
    }

    /** The stored bytes of an uploaded file. */
    Reply file(Req req) {
        String name = req.path.substring("/files/".length());
        byte[] bytes = state.files.get(name);
        if (bytes == null) throw Reply.fail(404, 404, "No such file " + name);
        String type = URLConnection.guessContentTypeFromName(name);
        return Reply.raw(type == null ? "application/octet-stream" : type, bytes);
    }

    /** A 64 x 64 PNG of one colour, chosen by the picture's name. */
    Reply picture(Req req) throws Exception {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int colour = java.awt.Color.HSBtoRGB((req.path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++)
            for (int y = 0; y < 64; y++) img.setRGB(x, y, colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return Reply.raw("image/png", png.toByteArray());
    }
}
