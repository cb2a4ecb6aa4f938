// Stand-in for a device's OpenGL ES context (a renderer is not rebuilt): glGenTextures hands out
// fresh texture ids, every other call is ignored. The start and the tests pass it to Botticelli.
package javax.microedition.khronos.opengles;

import java.lang.reflect.Proxy;

public class GL10StandIn {
	public static GL10 create() {
		final int[] nextId = {1};
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures")) {
						int[] ids = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) {
							// Ids count up from 1 for each proxy and are written from the offset;
							// glDeleteTextures is ignored, so no id is freed.
							ids[(Integer) args[2] + i] = nextId[0]++;
						}
					}
					return null;
				});
	}
}
