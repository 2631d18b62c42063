package xml;

import java.util.Vector;

import logic.Especialidademedico;
import logic.Medico;

/**
 * O elemento root de um arquivo XML de médicos: uma lista de médicos e uma de especialidades.
 */
public class MedicoXMLProc
{
	public Vector	medicos;
	public Vector	especialidades;

	/**
	* Valida as chaves de cada registro e só então insere no banco, os médicos antes das
	* especialidades. Uma lista ausente do arquivo conta como vazia.
	*/
	public void enviarAoBD() throws Exception
	{
		if (medicos == null) medicos = new Vector();
		if (especialidades == null) especialidades = new Vector();
		// Both lists are checked before any insert, so a blank key leaves the database untouched.
		for (Object medico : medicos)
			BeneficiarioXMLProc.exigir(((Medico) medico).cpf);
		for (Object objeto : especialidades) {
			Especialidademedico especialidade = (Especialidademedico) objeto;
			BeneficiarioXMLProc.exigir(especialidade.cpfmedico, especialidade.codigoespecialidade);
		}
		// Specialties refer to a doctor by cpfmedico, so doctors are written first.
		for (Object medico : medicos)
			((Medico) medico).enviarAoBD();
		for (Object especialidade : especialidades)
			((Especialidademedico) especialidade).enviarAoBD();
	}
}
