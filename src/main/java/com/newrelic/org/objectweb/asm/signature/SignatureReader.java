/*
 * Parses a generic signature string from left to right and reports each part to a SignatureVisitor
 * as soon as it is read, without building any tree. accept handles a whole class or method
 * signature: first any formal type parameters with their bounds, then either the parameter, return
 * and exception types or a superclass and its interfaces. readType parses one type and recurses
 * through array elements and type arguments, asking the current visitor for a child visitor at
 * each nesting level. acceptType applies readType to a signature that is a single type.
 */
package com.newrelic.org.objectweb.asm.signature;

public class SignatureReader {
   private final String signature;

   public SignatureReader(String signature) {
      this.signature = signature;
   }

   // Parses one type starting at pos and returns the position right after it.
   private static int readType(String signature, int pos, SignatureVisitor visitor) {
      char c = signature.charAt(pos++);
      switch(c) {
      case 'Z':
      case 'C':
      case 'B':
      case 'S':
      case 'I':
      case 'F':
      case 'J':
      case 'D':
      case 'V':
         visitor.visitBaseType(c);
         return pos;
      case '[':
         return readType(signature, pos, visitor.visitArrayType());
      case 'T':
         int end = signature.indexOf(';', pos);
         visitor.visitTypeVariable(signature.substring(pos, end));
         return end + 1;
      default:
         // Class type, with the leading 'L' already consumed: name segments are split at '.', so
         // "Lp/A<TT;>.B;" reports class p/A, its argument T, then inner class B. The visited flag
         // stops a name already reported at '<' from being reported again at the following '.' or
         // ';'.
         int start = pos;
         boolean visited = false;
         boolean inner = false;

         while(true) {
            c = signature.charAt(pos++);
            if(c == '.' || c == ';') {
               if(!visited) {
                  String name = signature.substring(start, pos - 1);
                  if(inner) {
                     visitor.visitInnerClassType(name);
                  } else {
                     visitor.visitClassType(name);
                  }
               }

               if(c == ';') {
                  visitor.visitEnd();
                  return pos;
               }

               start = pos;
               visited = false;
               inner = true;
            } else if(c == '<') {
               String name = signature.substring(start, pos - 1);
               if(inner) {
                  visitor.visitInnerClassType(name);
               } else {
                  visitor.visitClassType(name);
               }
               visited = true;

               // type arguments up to the closing '>', which the outer loop then consumes
               typeArguments:
               while(true) {
                  // Peeks without advancing. '*' is an unbounded argument, '+' and '-' are
                  // wildcard bounds whose type starts one char later, and any other char starts an
                  // exact argument, reported as '='.
                  c = signature.charAt(pos);
                  switch(c) {
                  case '>':
                     break typeArguments;
                  case '*':
                     ++pos;
                     visitor.visitTypeArgument();
                     break;
                  case '+':
                  case '-':
                     pos = readType(signature, pos + 1, visitor.visitTypeArgument(c));
                     break;
                  default:
                     pos = readType(signature, pos, visitor.visitTypeArgument('='));
                     break;
                  }
               }
            }
         }
      }
   }

   public void accept(SignatureVisitor visitor) {
      String signature = this.signature;
      int length = signature.length();
      int pos;
      char c;
      if(signature.charAt(0) == '<') {
         // Starts at 2 because the first name begins at 1 and holds at least one char. Each later
         // name is read from pos - 1, since the bound loop below has already consumed its first
         // char. For "<T:Ljava/lang/Object;>..." the first ':' is at 2, giving the name "T".
         pos = 2;
         do {
            int end = signature.indexOf(':', pos);
            visitor.visitFormalTypeParameter(signature.substring(pos - 1, end));
            pos = end + 1;
            c = signature.charAt(pos);
            // An empty class bound leaves ':' here, so only interface bounds follow.
            if(c == 'L' || c == '[' || c == 'T') {
               pos = readType(signature, pos, visitor.visitClassBound());
            }

            // Exits after consuming the first char that is not ':', which is either the '>' ending
            // the list or the first letter of the next parameter name.
            while((c = signature.charAt(pos++)) == ':') {
               pos = readType(signature, pos, visitor.visitInterfaceBound());
            }
         } while(c != '>');
      } else {
         pos = 0;
      }

      // A '(' marks a method signature; anything else is read as a class signature.
      if(signature.charAt(pos) == '(') {
         ++pos;
         while(signature.charAt(pos) != ')') {
            pos = readType(signature, pos, visitor.visitParameterType());
         }

         pos = readType(signature, pos + 1, visitor.visitReturnType());
         while(pos < length) {
            // pos + 1 skips the one-char marker in front of each thrown type.
            pos = readType(signature, pos + 1, visitor.visitExceptionType());
         }
      } else {
         pos = readType(signature, pos, visitor.visitSuperclass());
         while(pos < length) {
            pos = readType(signature, pos, visitor.visitInterface());
         }
      }
   }

   public void acceptType(SignatureVisitor visitor) {
      readType(this.signature, 0, visitor);
   }
}
