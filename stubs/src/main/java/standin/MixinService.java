// Stand-in for the launcher's Mixin service and global properties, serving the classpath.
package standin;

import java.io.InputStream;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

public final class MixinService extends MixinServiceAbstract
    implements IClassBytecodeProvider, IGlobalPropertyService {
  private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
  static IMixinTransformerFactory transformerFactory;

  private record Key(String name) implements IPropertyKey {
  }

  /** Mixin asks with dotted and slashed names alike. */
  static byte[] classBytes(String name) throws ClassNotFoundException {
    byte[] bytes = StandInHost.resource(name.replace('.', '/') + ".class");
    if (bytes == null) {
      throw new ClassNotFoundException(name);
    }
    return bytes;
  }

  @Override
  public void offer(IMixinInternal internal) {
    if (internal instanceof IMixinTransformerFactory factory) {
      transformerFactory = factory;
    }
    super.offer(internal);
  }

  @Override
  public String getName() {
    return "StandInHost";
  }

  @Override
  public boolean isValid() {
    return true;
  }

  @Override
  public IClassProvider getClassProvider() {
    return null;
  }

  @Override
  public IClassBytecodeProvider getBytecodeProvider() {
    return this;
  }

  @Override
  public ITransformerProvider getTransformerProvider() {
    return null;
  }

  @Override
  public IClassTracker getClassTracker() {
    return null;
  }

  @Override
  public IMixinAuditTrail getAuditTrail() {
    return null;
  }

  @Override
  public Collection<String> getPlatformAgents() {
    return List.of();
  }

  @Override
  public IContainerHandle getPrimaryContainer() {
    return new ContainerHandleVirtual(getName());
  }

  @Override
  public InputStream getResourceAsStream(String name) {
    return MixinService.class.getClassLoader().getResourceAsStream(name);
  }

  @Override
  protected ILogger createLogger(String name) {
    return new LoggerAdapterConsole(name);
  }

  @Override
  public ClassNode getClassNode(String name) throws ClassNotFoundException {
    return getClassNode(name, true, 0);
  }

  @Override
  public ClassNode getClassNode(String name, boolean runTransformers)
      throws ClassNotFoundException {
    return getClassNode(name, runTransformers, 0);
  }

  @Override
  public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
      throws ClassNotFoundException {
    // runTransformers is ignored: the bytes come straight from the classpath, where a launcher
    // service would run its transformers first when asked.
    ClassNode node = new ClassNode();
    new ClassReader(classBytes(name)).accept(node, readerFlags);
    return node;
  }

  @Override
  public IPropertyKey resolveKey(String name) {
    return new Key(name);
  }

  @Override
  public <T> T getProperty(IPropertyKey key) {
    return getProperty(key, null);
  }

  @Override
  public void setProperty(IPropertyKey key, Object value) {
    PROPERTIES.put(key, value);
  }

  @Override
  public <T> T getProperty(IPropertyKey key, T defaultValue) {
    return (T) PROPERTIES.getOrDefault(key, defaultValue);
  }

  @Override
  public String getPropertyString(IPropertyKey key, String defaultValue) {
    Object value = PROPERTIES.get(key);
    return value == null ? defaultValue : value.toString();
  }
}
