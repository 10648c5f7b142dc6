// Stand-ins for unidentified obfuscated Firebase component classes that the first commit names only as
// Dependency and DependencyHolder (PdfCoordinates.create builds the holder from the container's Dependency).
package pdf.geometry

interface Dependency

class DependencyHolder(@JvmField val dependency: Dependency?)
